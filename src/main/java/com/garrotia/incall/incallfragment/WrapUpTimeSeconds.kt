package com.garrotia.incall.incallfragment

import unnamed.WrapUpTime
import unnamed.WrapUpTimeMapper

/** The wrap-up length in seconds (minutes and seconds as the picker sets them). */
fun WrapUpTime.toSeconds(): Int = WrapUpTimeMapper.toSeconds(this)
