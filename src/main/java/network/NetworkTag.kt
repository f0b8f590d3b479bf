package network

/** Put on a request with Retrofit's @Tag; the event listener reports the request's stages to it. */
interface NetworkTag
