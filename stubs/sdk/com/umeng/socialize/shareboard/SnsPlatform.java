// Stand-in for the UMeng share SDK's SnsPlatform: the share board entry that was picked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    /** The platform's name, e.g. "QQ". */
    public String mKeyword;

    /** The label shown on the board, e.g. "QQ空间". */
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}
