/*
 * Assembles a weather element from a background picture id, an Icon, a City, an UpdateTime and six
 * TextParam blocks: date, temperature, weatherContent, humidity, airQuality and wind. Each part
 * maps to a capitalised wire name such as WeatherIcon or AirQuality, so one JSON object or XML
 * element nests all the pieces. Any part left null is dropped when writing.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Ignoring unknown keys lets input carry extra parts this class does not model without the whole
 * weather block failing to read.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class WeatherParam(
    backgroundPicId: Int,
    icon: Icon?,
    date: TextParam?,
    temperature: TextParam?,
    weatherContent: TextParam?,
    city: City?,
    humidity: TextParam?,
    airQuality: TextParam?,
    updateTime: UpdateTime?,
    wind: TextParam?
) {
    @JsonProperty("backPicId")
    @field:JacksonXmlProperty(localName = "backPicId")
    val backgroundPicId: Int = backgroundPicId

    /**
     * This uses the same Icon type as ClockParam, but it is named WeatherIcon on the wire here
     * instead of ClockIcon.
     */
    @JsonProperty("WeatherIcon")
    @field:JacksonXmlProperty(localName = "WeatherIcon")
    val icon: Icon? = icon

    @JsonProperty("Date")
    @field:JacksonXmlProperty(localName = "Date")
    val date: TextParam? = date

    @JsonProperty("Temperature")
    @field:JacksonXmlProperty(localName = "Temperature")
    val temperature: TextParam? = temperature

    @JsonProperty("WeatherContent")
    @field:JacksonXmlProperty(localName = "WeatherContent")
    val weatherContent: TextParam? = weatherContent

    /**
     * This holds the full City object, not a TextParam, so the city label also carries a cityId
     * and cityName.
     */
    @JsonProperty("City")
    @field:JacksonXmlProperty(localName = "City")
    val city: City? = city

    @JsonProperty("Humidity")
    @field:JacksonXmlProperty(localName = "Humidity")
    val humidity: TextParam? = humidity

    @JsonProperty("AirQuality")
    @field:JacksonXmlProperty(localName = "AirQuality")
    val airQuality: TextParam? = airQuality

    /**
     * In XML this is written as a nested UpdateTime child element, because JacksonXmlProperty
     * writes elements unless marked as an attribute.
     */
    @JsonProperty("UpdateTime")
    @field:JacksonXmlProperty(localName = "UpdateTime")
    val updateTime: UpdateTime? = updateTime

    @JsonProperty("Wind")
    @field:JacksonXmlProperty(localName = "Wind")
    val wind: TextParam? = wind

    /**
     * Only backgroundPicId gets a value (0); all nine nested parts start as null and are omitted
     * when written.
     */
    constructor() : this(0, null, null, null, null, null, null, null, null, null)
}
