/*
 * Four ordered constants, NONE through BODY, with no behavior attached here.
 */
package com.zallanor.sisensingcgm.http.Interceptor;

public enum Level {
  NONE,
  BASIC,
  HEADERS,
  BODY
}
