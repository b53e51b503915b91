/*
 * Stand-in for the obfuscated Compose node applier; the view stand-in adds nodes itself, so it
 * holds nothing.
 */
package G0

class n_2
