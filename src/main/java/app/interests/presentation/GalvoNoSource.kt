/*
 * Fixed follow origin: type "galvoNoPage", eventSource "fandom_info".
 */
package app.interests.presentation

object GalvoNoSource : InterestSource(type = "galvoNoPage", eventSource = "fandom_info")
