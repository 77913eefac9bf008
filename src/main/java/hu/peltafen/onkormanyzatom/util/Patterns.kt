package hu.peltafen.onkormanyzatom.util

import java.util.regex.Pattern

/** A password holds at least one letter and one digit and no white space (length is checked apart). */
val PASSWORD_REGEX: Pattern = Pattern.compile("^(?=.*\\p{L})(?=.*\\d)\\S+$")

/** A Hungarian phone number: +36 or 06, an area code of 1–2 digits, then 6–7 digits. */
const val HUNGARIAN_PHONE_REGEX = "^(\\+36|06)[ -]?(1|[2-9]\\d)[ -]?\\d{3}[ -]?\\d{3,4}$"
