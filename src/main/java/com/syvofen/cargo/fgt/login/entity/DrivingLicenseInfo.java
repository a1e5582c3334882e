/*
 * Holds a parsed driving-licence text-recognition answer. words_result carries the licence number
 * and the holder's name, each as a WordsBean whose words string is the text that was recognised.
 */
package com.syvofen.cargo.fgt.login.entity;

//驾驶证文字识别结果，字段名即识别结果中的中文键
public class DrivingLicenseInfo {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        private WordsBean 证号;
        private WordsBean 姓名;

        public WordsBean get证号() {
            return 证号;
        }

        public WordsBean get姓名() {
            return 姓名;
        }
    }

    public static class WordsBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
