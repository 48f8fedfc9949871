/*
 * Plain record of one zodiac entry: thirteen string fields plus a list of nested three-string
 * records, with only generated data-class methods.
 */
package com.tools.box.zodiac

data class ZodiacBean(
    val name: String,
    val years: String,
    val fw: String,
    val sc: String,
    val sz: String,
    val xyh: String,
    val ys: String,
    val sy: String,
    val aq: String,
    val xg: String,
    val yd: String,
    val qd: String,
    val bx: String,
    val currentAge: ArrayList<ZodiacSubBean>,
) {
    /**
     * Element type of currentAge.
     */
    data class ZodiacSubBean(
        val y: String,
        val s: String,
        val x: String,
    )
}
