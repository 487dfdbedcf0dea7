/*
 * Carries the user, the question type as a String, the book's name, a contact, a description and a
 * list of image strings.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Asks the service to find a book (question type 4).
 */
class FindBookApi : IRequestApi {
    override fun getApi(): String {
        return "feedback/save"
    }
    private var userId: Int = 0
    private var quesType: String? = null
    private var name: String? = null
    private var contact: String? = null
    private var description: String? = null
    /**
     * setImage stores the caller's list itself, not a copy, so changing that list later also
     * changes what this request holds.
     */
    private var image: List<String>? = null
    /**
     * Every setter returns this, so the request is built in one chain.
     */
    fun setUserId(userId: Int): FindBookApi {
        this.userId = userId
        return this
    }
    fun setQuesType(quesType: String?): FindBookApi {
        this.quesType = quesType
        return this
    }
    fun setName(name: String?): FindBookApi {
        this.name = name
        return this
    }
    fun setContact(contact: String?): FindBookApi {
        this.contact = contact
        return this
    }
    fun setDescription(description: String?): FindBookApi {
        this.description = description
        return this
    }
    fun setImage(image: List<String>?): FindBookApi {
        this.image = image
        return this
    }
}
