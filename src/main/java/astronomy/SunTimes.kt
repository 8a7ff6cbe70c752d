/*
 * Either time is null when suncalc finds no rise or set that day.
 */
package astronomy

import java.time.LocalDateTime

class SunTimes(val sunrise: LocalDateTime?, val sunset: LocalDateTime?)
