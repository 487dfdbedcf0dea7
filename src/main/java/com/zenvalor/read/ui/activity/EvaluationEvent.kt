/*
 * Event message with type code 24 carrying a map, posted after an evaluation submit succeeds.
 */
package com.zenvalor.read.ui.activity

import java.util.HashMap
import event.EventMessage

class EvaluationEvent(param: HashMap<String, Any>) : EventMessage(24, param)
