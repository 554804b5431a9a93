package com.geecloud.vn.commonres.model

import java.io.Serializable

/** A loan order, handed to the postpone screen as its "orderBean" extra. */
class OrderBean(var bizId: String? = null) : Serializable
