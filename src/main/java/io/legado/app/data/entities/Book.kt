package io.legado.app.data.entities

/** A book as the reader knows it. */
class Book(var id: String = "", var bookName: String = "")
