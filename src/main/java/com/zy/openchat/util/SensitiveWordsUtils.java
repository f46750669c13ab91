package com.zy.openchat.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词操作类
 */
public class SensitiveWordsUtils {

    /**
     * Trie root shared by every lookup. Each node maps a Character to its child node, and the
     * String key "isEnd" to "0" or "1". The root has no "isEnd". A char key never equals the
     * String "isEnd", so the two kinds of entry cannot collide.
     */
    public static HashMap sensitiveWordMap = new HashMap();
    /**
     * 最小匹配规则
     */
    public static final int MinMatchTYpe = 1;

    /**
     * 最大匹配规则
     */
    public static final int MaxMatchType = 2;

    /**
     * 敏感词库版本
     */
    public static String wordsVersion = "0";

    /**
     * 初始化敏感词库，建立DFA算法模型
     * @param sensitiveWordSet 敏感词库
     * key是敏感词中的字
     * isEnd用于标记是否为敏感词最后一个字，为了匹配敏感词
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public synchronized static void init(Set<String> sensitiveWordSet) {
        // This replaces the whole trie, so words added earlier through appendSensitiveWords are
        // dropped.
        initSensitiveWordMap(sensitiveWordSet);
    }

    /**
     * 建立DFA
     * @param sensitiveWordSet
     */
    private static void initSensitiveWordMap(Set<String> sensitiveWordSet) {
        // 初始化敏感词容器，减少扩容操作
        sensitiveWordMap = new HashMap(sensitiveWordSet.size());
        String key;
        Map nowMap;
        Map<String, String> newWorMap;
        // 迭代敏感词
        Iterator<String> iterator = sensitiveWordSet.iterator();

        while (iterator.hasNext()) {
            key = iterator.next();
            // 每次都是从最外层开始
            nowMap = sensitiveWordMap;

            // An empty word skips this loop and adds nothing. Shared prefixes reuse existing
            // nodes, so "abc" added after "ab" only creates the node for 'c'.
            for (int i = 0; i < key.length(); i++) {
                // 截取敏感词的每一个字，转换为字符
                char keyChar = key.charAt(i);
                Object wordMap = nowMap.get(keyChar);

                // 是否为空
                if (wordMap != null) {
                    nowMap = (Map) wordMap;

                } else {
                    // New nodes start as "0". An existing node is never reset, so adding "abc"
                    // keeps "ab" marked as a word.
                    newWorMap = new HashMap<String, String>();
                    // 不是最后一个
                    newWorMap.put("isEnd", "0");
                    // 初始化下一层
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }
                // The last node is marked even when it already has children, so "ab" added after
                // "abc" also becomes a word.
                if (i == key.length() - 1) {
                    //  最后一个
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 动态添加敏感词到已有的敏感词库中
     * @param newSensitiveWords 新增的敏感词集合
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void appendSensitiveWords(Set<String> newSensitiveWords) {
        if (newSensitiveWords == null || newSensitiveWords.isEmpty()) {
            return;
        }

        // 如果敏感词库未初始化，则调用初始化方法
        if (sensitiveWordMap == null) {
            // Starts from an empty root, so appending works before init has been called.
            initSensitiveWordMap(new HashSet<>());
        }

        // 将新敏感词添加到现有映射表中
        String key;
        Map nowMap;
        Map<String, String> newWorMap;

        Iterator<String> iterator = newSensitiveWords.iterator();

        // Same insertion as initSensitiveWordMap, but applied to the live trie without clearing
        // it. A duplicate word only re-marks its end node.
        while (iterator.hasNext()) {
            key = iterator.next();
            // 从最外层开始
            nowMap = sensitiveWordMap;

            for (int i = 0; i < key.length(); i++) {
                char keyChar = key.charAt(i);
                Object wordMap = nowMap.get(keyChar);

                if (wordMap != null) {
                    // 使用已存在的下一层
                    nowMap = (Map) wordMap;
                } else {
                    // 创建新的下一层
                    newWorMap = new HashMap<String, String>();
                    newWorMap.put("isEnd", "0");
                    // 添加到当前层
                    nowMap.put(keyChar, newWorMap);
                    // 进入下一层
                    nowMap = newWorMap;
                }

                // 标记敏感词结束
                if (i == key.length() - 1) {
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }


    /**
     * 添加单个敏感词
     * @param sensitiveWord 新增的敏感词
     */
    public static void appendSensitiveWord(String sensitiveWord) {
        if (sensitiveWord == null || sensitiveWord.trim().isEmpty()) {
            return;
        }

        Set<String> wordSet = new HashSet<>();
        // The word is trimmed, so leading or trailing spaces never become part of the stored word.
        wordSet.add(sensitiveWord.trim());
        appendSensitiveWords(wordSet);
    }



    /**
     * 判断文字是否包含敏感字符
     * @param txt 文字
     * @param matchType  匹配规则 1：最小匹配规则，2：最大匹配规则
     * @return 若包含返回true，否则返回false
     */
    public static boolean contains(String txt, int matchType){
        boolean flag = false;
        // Both rules return a positive length exactly when some word end was reached, so the
        // result does not depend on matchType.
        for(int i = 0 ; i < txt.length() ; i++){
            int matchFlag = checkSensitiveWord(txt, i, matchType); //判断是否包含敏感字符
            if(matchFlag > 0 ){    // 大于0存在，返回true
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断文字是否包含敏感字符
     * @param txt 文字
     * @return 若包含返回true，否则返回false
     */
    public static boolean contains(String txt){
        return contains(txt, MaxMatchType);
    }

    /**
     * 获取文字中的敏感词
     * @param txt 文字
     * @param matchType 匹配标识 1：最小匹配规则，2：最大匹配规则
     * @return 敏感词集合
     */
    public static Set<String> getSensitiveWord(String txt , int matchType){
        Set<String> sensitiveWordList = new HashSet<String>();

        for(int i = 0 ; i < txt.length() ; i++){
            // 判断是否包含敏感字符
            int length = checkSensitiveWord(txt, i, matchType);
            if(length > 0){ // 存在,加入集合中
                // Jumping past the match keeps matches from overlapping. With words "ab" and
                // "abc", text "xabcd" and the max rule, i = 1 gives length 3, so "abc" is added
                // and the scan resumes at i = 4.
                int end = i + length;

                // The set keeps each distinct word once, however often it occurs.
                sensitiveWordList.add(txt.substring(i, end));
                // 减1的原因，是因为for会自增
                i = end - 1;

            }
        }

        return sensitiveWordList;
    }

    /**
     * 获取文字中的敏感词
     * @param txt 文字
     * @return 敏感词集合
     */
    public static Set<String> getSensitiveWord(String txt){
        return getSensitiveWord(txt, MaxMatchType);
    }

    /**
     * 替换敏感字字符
     * @param txt 文字
     * @param replaceChar 替换结果
     * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
     */
    public static String replaceSensitiveWord(String txt, char replaceChar, int matchType){

        // 获取所有的敏感词
        Set<String> sensitiveWords = getSensitiveWord(txt, matchType);

        // 迭代寻找敏感字并替换
        for (String sensitiveWord : sensitiveWords) {
            // 替换敏感字（按原文替换，不作为正则）
            txt = txt.replace(sensitiveWord, getReplaceChars(replaceChar, sensitiveWord.length()));
        }

        // Every literal occurrence of each found word has been replaced, not only the matched
        // positions. A single-char replacement keeps the text length, so with '*' the word "abc"
        // becomes "***".
        return txt;
    }

    /**
     * 替换敏感字字符
     * @param txt 文字
     * @param replaceChar 替换结果
     * @return 过滤敏感字后的文字
     */
    public static String replaceSensitiveWord(String txt, char replaceChar){
        return replaceSensitiveWord(txt, replaceChar, MaxMatchType);
    }

    /**
     * 替换敏感字字符
     * @param txt 文字
     * @param replaceStr 替换结果
     * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
     */
    public static String replaceSensitiveWord(String txt, String replaceStr, int matchType){

        // 获取所有的敏感词
        Set<String> sensitiveWords = getSensitiveWord(txt, matchType);

        // 迭代寻找敏感字并替换
        for (String sensitiveWord : sensitiveWords) {
            // 替换敏感字（按原文替换，不作为正则）
            txt = txt.replace(sensitiveWord, replaceStr);
        }

        // Same as the char form, except the text length changes whenever replaceStr differs in
        // length from a word.
        return txt;
    }

    /**
     * 替换敏感字字符
     * @param txt 文字
     * @param replaceStr 替换结果
     * @return 过滤敏感字后的文字
     */
    public static String replaceSensitiveWord(String txt, String replaceStr){
        return replaceSensitiveWord(txt, replaceStr, MaxMatchType);
    }

    /**
     * 获取替换字符串
     * @param replaceChar 替换字符
     * @param length      长度
     * @return 目标字符
     */
    private static String getReplaceChars(char replaceChar, int length){
        String resultReplace = String.valueOf(replaceChar);

        // The result always has at least one character, because it starts from one copy. A length
        // of 3 with '*' gives "***".
        for(int i = 1 ; i < length ; i++){
            resultReplace += replaceChar;
        }

        return resultReplace;
    }

    /**
     * 检查文字中从指定下标开始是否包含敏感字符<br>
     * 如果存在，则返回敏感词字符的长度，不存在返回0
     * @param txt 文字
     * @param beginIndex 字符开始下标
     * @param matchType  匹配规则 1：最小匹配规则，2：最大匹配规则
     * @return  如果存在，则返回敏感词字符的长度，不存在返回0
     */
    @SuppressWarnings({ "rawtypes"})
    private static int checkSensitiveWord(String txt, int beginIndex, int matchType){

        // Returns the number of characters up to the last word end passed while the trie kept
        // matching; if no word end was passed it returns 0.
        boolean flag = false;       // 敏感词结束标识位
        int matchFlag = 0;          // 匹配标识数默认为0
        int endLength = 0;
        char word;                  // 当个敏感词
        Map nowMap = sensitiveWordMap;

        for(int i = beginIndex; i < txt.length(); i++){
            word = txt.charAt(i);
            // Keys are boxed Character values, matching how the trie was built from charAt.
            nowMap = (Map) nowMap.get(word);     // 获取指定key

            if(nowMap != null){
                matchFlag++;                    // 找到相应key，匹配标识+1
                if("1".equals(nowMap.get("isEnd"))){       // 如果为敏感词最后一个字
                    flag = true;                // 结束标志位为true
                    endLength = matchFlag;
                    // The min rule stops at the first word end; the max rule keeps walking. With
                    // words "ab" and "abc" on "abcd", the two rules give 2 and 3.
                    if(MinMatchTYpe == matchType){  // 最小规则，直接返回,最大规则还需继续查找
                        break;
                    }
                }
            }else{   // 不存在，直接返回
                // A character with no child node ends the walk. Only the length up to the last
                // word end already passed counts.
                break;
            }
        }

        return flag ? endLength : 0;

    }

}
