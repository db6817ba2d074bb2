package com.zallanor.sisensingcgm.http.Interceptor;

/**
 * Static helper; the constructor throws, so it cannot be instantiated.
 */
class JulLogHelper {
  protected JulLogHelper() {
    throw new UnsupportedOperationException();
  }

  static void log(int type, String loggerName, String message) {
    java.util.logging.Logger logger = java.util.logging.Logger.getLogger(loggerName);
    // 4 is the info level, everything else is logged as a warning
    if (type == 4) {
      logger.log(java.util.logging.Level.INFO, message);
    } else {
      logger.log(java.util.logging.Level.WARNING, message);
    }
  }
}
