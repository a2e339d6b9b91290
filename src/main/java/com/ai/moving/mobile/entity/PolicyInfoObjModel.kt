/*
 * Holds policy record fields, defaulting to zero or empty strings.
 */
package com.ai.moving.mobile.entity

class PolicyInfoObjModel{
    var id = 0
    var privUid = ""
    var privContent = ""
    var channelId = ""
    var channelName = ""
    var channelType = ""
    var pageUrl = ""
    var createDate = ""

    /**
     * Output shows only pageUrl; other fields are omitted.
     */
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }

}
