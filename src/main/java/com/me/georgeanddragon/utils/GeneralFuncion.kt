package com.me.georgeanddragon.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object GeneralFuncion {
    // for convert the date formate using input & out put date formate
    // for eg. date formate in response "2022-06-27 16:41:16"
    // expected formate "27 Jun, 2022 | 04:41 PM"
    fun dateFormattChange (
        dateStr: String
    ):String{

        // This is source date formate, it must be same
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // out put date formate change here
        val outputFormat = SimpleDateFormat("dd MMM, yyyy | hh:mm a")
        // The input is read as UTC; month names and AM/PM follow the device locale.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var convertedDate: Date? = null
        try {
            convertedDate = sdf.parse(dateStr)
        } catch (e: ParseException){
            e.printStackTrace()
        }
        sdf.timeZone = TimeZone.getDefault()
       // Output uses the device zone: "2022-06-27 16:41:16" on UTC+1 gives "27 Jun, 2022 | 05:41
       // PM".
        return outputFormat.format(convertedDate)
    }
}
