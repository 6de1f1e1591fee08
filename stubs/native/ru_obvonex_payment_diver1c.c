/*
 * Stand-in for the 1C add-in's native part (ru_obvonex_payment_diver1c), which 1C's mobile
 * platform loads and which creates and calls DriverInstance. DriverInstance only loads it by name
 * and calls nothing in it, so this stand-in is empty: built into
 * libru_obvonex_payment_diver1c.so for the tests and the example.
 */
