/*
 * Wraps a list of City values; as a plain class it gets no generated equals, hashCode or toString.
 */
package id.co.melmeria.user.travel.commons.data.model

class CityResponse(val cities : List<City>)
