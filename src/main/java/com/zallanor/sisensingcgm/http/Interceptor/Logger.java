package com.zallanor.sisensingcgm.http.Interceptor;

import okhttp3.internal.platform.Platform;

public interface Logger {

  /**
   * a message with level
   *
   * @param level level of log
   * @param message message
   */
  void log(int level, String tag, String message);

  /** A {@link Logger} defaults output appropriate for the current platform. */
  Logger DEFAULT =
      new Logger() {
        @Override
        public void log(int level, String tag, String message) {
          // The tag is dropped. Only the level and message reach the platform log, with no
          // throwable.
          Platform.get().log(level, message, null);
        }
      };
}
