package com.ai.moving.mobile.entity

/**
 * Amounts and dates are kept as text, so parse them before comparing or adding.
 */
class InvoiceData {
    var invoice_no: String? = "" // 发票号码
    var invoice_date: String? = "" // 发票日期
    var saler_name: String? = "" // 销售方名称
    var saler_tax_no: String? = "" // 销售方税号
    var saler_address: String? = "" // 销售方地址及电话
    var saler_bank: String? = "" // 销售方开户行及账号
    var buyer_name: String? = "" // 购买方名称
    var buyer_tax_no: String? = "" // 购买方税号
    var buyer_address: String? = "" // 购买方地址及电话
    var buyer_bank: String? = "" // 购买方开户行及账号
    var code: String? = "" // 发票代码
    var invoice_type: String? = "" // 发票类型
    var Checker: String? = ""
    var verify_code: String? = "" // 校验码
    var total_amount: String? = "" // 发票总金额
    var tax_amount: String? = "" // 发票总税额
    var invoice_amount: String? = "" // 发票总金额
    var Drawer: String? = "" // 开票人
    var payee: String? = ""
}
