// Stand-in (stubs/) for Google's play-services-oss-licenses OssLicensesMenuActivity (not served by any registry):
// a plain activity listing the open-source licences given in its intent's "licenses" extra, one line each.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val licences = intent?.getStringArrayListExtra("licenses").orEmpty()
        setContentView(ListView(this).apply { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, licences) })
    }
}
