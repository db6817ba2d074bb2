/*
 * Replays a tab-separated sample file through the native algorithm. processFile reads each row,
 * passes columns 1 and 2 together with e1 and e2 to processAlgorithmContext for rows whose index
 * lies in iStart..iEnd, and hands each result and the column 6 reference value to the callback.
 * loadData only delegates to processFile.
 */
package com.algorithm.v1_1_0.utils;

import com.algorithm.v1_1_0.AlgorithmContext;
import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class JTest {

    public static void processFile(String filePath, AlgorithmContext context, Callback callback,int iStart, int iEnd, float e1, float e2) throws IOException {
        File file = new File(filePath);
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String json = "";
            String line ;
            while ((line = reader.readLine()) != null) {
                json = json + "\n" + line;
                //切割数据
                String[] value = line.split("\t");

                // Every row must have at least seven numeric tab-separated columns, because
                // parsing happens before the range checks; a short or non-numeric row throws and
                // ends the whole run.
                int index = Integer.parseInt(value[0]);
                float c = Float.parseFloat(value[1]);
                float t = Float.parseFloat(value[2]);
                // columns 3-5 are parsed but not used
                Float.parseFloat(value[3]);
                Float.parseFloat(value[4]);
                Float.parseFloat(value[5]);
                double refB = Double.parseDouble(value[6]);
                // Reading stops at the first index above iEnd, so with iStart 10 and iEnd 20 on
                // ascending rows only rows 10 to 20 reach the algorithm.
                if(index > iEnd)break;
                if(index < iStart)continue;

                // igData is always 0.0 here, while e1 and e2 are passed as the trend and
                // artificial inputs.
                double d = NativeAlgorithmLibraryV1_1_0.processAlgorithmContext(context, index, c, t, 0.0, e1, e2);

                if(callback != null) callback.onLoad(index, c, t, d, refB);
            }
        } finally {
            reader.close();
        }
    }

    public static void loadData(String filePath, AlgorithmContext context, Callback callback,int iStart, int iEnd, float e1, float e2) throws IOException {
        processFile(filePath, context, callback, iStart, iEnd, e1, e2);
    }

    public interface Callback {
        void onLoad(int index, float c, float t, double d, double refV);
    }

}
