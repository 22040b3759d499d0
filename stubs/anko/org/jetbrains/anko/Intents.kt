// Stands in for Anko's makeCall: Anko is not served by any registry here. Written from its caller
// (ActivityContactUs.callToPhoneNO): places a call to the number.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.makeCall(number: String) {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
}
