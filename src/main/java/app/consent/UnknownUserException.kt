package app.consent

/**
 * The sync server does not know the organization user yet (a new user).
 */
class UnknownUserException : Exception()
