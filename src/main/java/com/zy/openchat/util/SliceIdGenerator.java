/*
 * Produces successive ten-letter ids from a char buffer kept per instance, counting like an
 * odometer over 'a' to 'z'.
 */
package com.zy.openchat.util;

public class SliceIdGenerator {
    private static final String INIT_STR = "aaaaaaaaa`";
    private int length = 0;
    private char[] ch;
    public SliceIdGenerator(){
        this.length = 10; //生成长度
        ch = INIT_STR.toCharArray();
    }

    public String getNextSliceId(){
        char temp;
        int position = this.length - 1;
        //从后面第一个位置开始向前遍历，逢'z'进位
        for(int i=0;i<this.length;i++,position--){//循环次数为数组长度
            if(position<0)//左边已经没有位置可以进位
                break;
            temp = ch[position];
            // A 'z' resets to 'a' and carries left, so an id ending in az is followed by one
            // ending in ba; the first call yields ten a's.
            if(temp!='z'){
                ch[position]++;
                break;
            }
            ch[position] = 'a';
        }
        return new String(ch);
    }
}
