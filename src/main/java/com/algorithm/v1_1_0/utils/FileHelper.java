/*
 * Reads and writes UTF-8 text files named filename plus ".txt" in a SiSensingCGM folder on
 * external storage. readFile and readJsonFile return the file's lines joined together, or null
 * when the file is absent or reading fails. writeFile and saveJsonFile replace the file's content
 * with the given string. writeFileWithHeader and saveStringToFile append a record, and they write
 * a tab-separated column header only when the call creates the file. Exceptions are printed and
 * swallowed, so callers get no failure signal beyond a null read.
 */
package com.algorithm.v1_1_0.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileHelper {

    /**
     * Resolved once, when the class loads, from the external storage directory at that moment.
     */
    public static final String M_ROOT_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SiSensingCGM";

    public static String FILE_JSON_NAME = "Algorithm_json_v110";
    //----------------------------------------------------------------------------------------------------------------
    //读文件
    public static String readFile(String filename){
        String fullPath = M_ROOT_PATH + File.separator + filename+".txt";
        if(TextUtils.isEmpty(fullPath)){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try{
            File file =new File(fullPath);
            if(!file.isFile() || !file.exists()){ //判断文件是否存在
                return null;
            }
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                BufferedReader br = new BufferedReader(in);
                String line = null;
                while( (line = br.readLine()) != null){
                    // readLine strips line terminators and nothing is re-added, so a file holding
                    // "{" and "}" on two lines reads back as "{}".
                    sb.append(line);
                }
            } finally {
                in.close();
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * 保存数据到指定文件
     * */
    public static void writeFile(String content, String filename){
        String fullPath = M_ROOT_PATH + File.separator + filename +".txt";
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(fullPath)){
            return;
        }
        try{
            File file =new File(fullPath);
            // Deleting first means the append-mode stream below starts on an empty file, so each
            // save replaces the earlier content instead of adding to it.
            file.delete();
            if(!file.exists()){
                // Missing parent folders are created first, because createNewFile fails when its
                // directory does not exist.
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream in = new FileOutputStream(file, true);//不能覆盖已有的
            try {
                in.flush();
                in.write(content.getBytes("UTF-8"));
                in.flush();
            } finally {
                in.close();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeFileWithHeader(String content, String filename) {
        String fullPath = M_ROOT_PATH + File.separator + filename +".txt";
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(fullPath)){
            return;
        }
        try{
            boolean isAdd = false;
            File file =new File(fullPath);
            if(!file.exists()){
                new File(file.getParent()).mkdirs();
                file.createNewFile();
                // The header is written only when this call created the file, so later appends to
                // an existing file never repeat it.
                isAdd = true;
            }
            FileOutputStream in = new FileOutputStream(file, true);//不能覆盖已有的
            try {
                if(isAdd){
                    String line = "index\tcurrentValue\ttemperatureValue\tig_data\tig_trend\tcurrentWarning\ttemperatureWarning";
                    in.write(line.getBytes());
                    in.flush();
                }
                // The newline goes before each record, so the first call yields "header\nrecord1"
                // and the next one adds "\nrecord2", keeping the header and every record on
                // separate lines.
                in.write("\n".getBytes("UTF-8"));
                in.flush();
                in.write(content.getBytes("UTF-8"));
                in.flush();
            } finally {
                in.close();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    /***
     * 读算法
     * */
    public static String readJsonFile(){
        return readFile(FILE_JSON_NAME);
    }

    /***
     * 保存算法
     * */
    public static void saveJsonFile(String json){
        writeFile(json, FILE_JSON_NAME);
    }

    public static void saveStringToFile(String content, String timeName){
        writeFileWithHeader(content, timeName);
    }

}
