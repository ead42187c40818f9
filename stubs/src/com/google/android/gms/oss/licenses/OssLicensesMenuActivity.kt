// Stand-in (stubs/) for Google's play-services-oss-licenses OssLicensesMenuActivity (not served by any registry):
// a plain activity listing the app's libraries and their licences, one line each, from the app's res/raw/third_party_licenses
// (where the real library reads the list that its build plugin generates; here a plain file written from pom.xml).
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = resources.getIdentifier("third_party_licenses", "raw", packageName)
        val licences = resources.openRawResource(list).bufferedReader().readLines()
        setContentView(ListView(this).apply { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, licences) })
    }
}
