/*
 * Weather kinds that cursor rows store by constant name.
 */
package weather

enum class WeatherType {
    Clear,
    PartlyCloudy,
    BrokenClouds,
    Cloudy,
    Drizzle,
    Sleet,
    Hail,
    ThunderstormWithRain,
    Thunderstorm,
    HeavyThunderstormWithRain,
    HeavyThunderstorm,
    Storm,
    Showers,
    Snow,
    Fog,
    Unknown,
}
