package service

/** The badge a service tile shows when the daily limit does not: HOT or NEW. */
enum class ServiceTag { HOT, NEW }
