/*
 * Maps a user level to one of six drawable ids, five levels per icon, and returns 0 for any level
 * outside 1 to 30.
 */
package util;

import com.zenvalor.read.R;

/**
 *    desc   : 用户等级图标，每五级一个：1-5 级 level_1_icon … 26-30 级 level_6_icon，其余没有图标
 */
public final class UserLevelRes {

    private static final int[] ICONS = {R.drawable.level_1_icon, R.drawable.level_2_icon,
            R.drawable.level_3_icon, R.drawable.level_4_icon, R.drawable.level_5_icon, R.drawable.level_6_icon};

    private UserLevelRes() {
    }

    public static int getLevelIcon(int level) {
        if (level < 1 || level > 30) {
            return 0;
        }
        // E.g. level 7 gives (7 - 1) / 5 = 1, which is level_2_icon; level 30 gives 5, the last
        // entry.
        return ICONS[(level - 1) / 5];
    }
}
