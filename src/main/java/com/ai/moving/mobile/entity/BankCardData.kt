/*
 * Holds bank card fields as nullable strings, each defaulting to empty.
 */
package com.ai.moving.mobile.entity

class BankCardData {
    var bank_date:String? = ""
    var bank_name:String? = ""
    var bank_number:String? = ""
    var card_count:String? = ""
    var card_name:String? = ""
    var card_type:String? = ""
}
