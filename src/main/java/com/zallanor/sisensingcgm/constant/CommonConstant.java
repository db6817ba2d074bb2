package com.zallanor.sisensingcgm.constant;

/**
 * Server addresses and the RSA public key the request headers are encrypted with.
 */
public interface CommonConstant {

   /**
    * Root of the backend; the system property "cgm.server" points the app at another server.
    */
   String SERVER = System.getProperty("cgm.server", "http://localhost:8089");

   String BASE_URL_SEARCH = SERVER + "/";

   /**
    * 智能问答页面
    */
   String BASE_URL_ROBOT = SERVER + "/robot/index.html";

   /**
    * Base64 X.509 RSA public key; the server holds the private half.
    */
   String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3XW03GkcZfWVGkLAxOqf3taneDRVn0YUU+w3RhsCNpuRa4xFDvUm6iV7gqheqSCsLP77GG+q4nxy+Jbnr5120gd2bU+tq1eoUTHPbVUBkk/oGDhPSKeIhYHRw9NlYS3vEC+D7JqPIFrZFXEcvqEvSgMm8A6hEb7U65orx2p6klwIDAQAB";
}
