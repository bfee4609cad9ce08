/*
 * Holds a mutable province, city and district tree; every list starts empty and every name blank.
 */
package com.talberix.ipgeo

class ChinaRegion {
    class City {
        var name = ""
        var districts: List<String> = listOf()
    }

    class Province {
        var name = ""
        var cities: List<City> = listOf()
    }

    var provinces: List<Province> = listOf()
}
