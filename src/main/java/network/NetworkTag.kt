package network

/**
 * Put on a request with Retrofit's @Tag: the request's event listener reports its stages to it.
 */
interface NetworkTag
