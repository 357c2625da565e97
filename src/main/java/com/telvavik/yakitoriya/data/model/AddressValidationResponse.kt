package com.telvavik.yakitoriya.data.model

import json.FieldName

/**
 * Defaults to an empty City and a null restaurant id when the response lacks these fields.
 */
class AddressValidationResponse(
    @FieldName(name = "city")
    val city: City = City(),
    @FieldName(name = "restaurantId")
    val restaurantId: Int? = null
)
