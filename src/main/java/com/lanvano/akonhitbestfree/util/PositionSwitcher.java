/*
 * Loads a list of integers from the switching_array resource and maps a position index to the
 * number stored at that index. Loading stops at the first entry that reads as -1, so -1 acts as an
 * end marker. A null context or a missing resource leaves the list empty, and then every lookup
 * returns 0.
 */
package com.lanvano.akonhitbestfree.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.medio.catchexception.CatchException;
import com.lanvano.akonhitbestfree.R;

import java.util.ArrayList;

public class PositionSwitcher {

    Context mContext=null;
    TypedArray switchingArrayType=null;
    private ArrayList<Integer> switchingArray = new ArrayList<Integer>();

    public PositionSwitcher(Context ctx){
        mContext=ctx;
        if(ctx!=null) {
            try {
                switchingArrayType = ctx.getResources().obtainTypedArray(R.array.switching_array);
                switchingArray.clear();
                for (int i = 0; i < switchingArrayType.length(); i++) {
                    // Example: the array {2,0,1,-1,3} loads as [2,0,1], and the 3 after the marker
                    // is ignored.
                    if (switchingArrayType.getInteger(i, -1) != -1) {
                        switchingArray.add(switchingArrayType.getInteger(i, 0));
                    } else {
                        break;
                    }
                }
                switchingArrayType.recycle();
            } catch (Resources.NotFoundException ex) {
                CatchException.logException(ex);
            }
        }
    }

    // METHOD TO OBTAIN THE SWITCHED INDEX OF A POSITION
    public int getSwitchedPosition(int iPos){
        // Any index at or past the end returns 0. With [2,0,1], position 1 gives 0 and position 5
        // also gives 0.
        if(iPos>=switchingArray.size()){
            return 0;
        }
        else{
            return switchingArray.get(iPos);
        }
    }

    public int size(){
        return switchingArray.size();
    }

    public boolean contain(int i){return switchingArray.contains(i);}

    public int indexOf(int i){
        return switchingArray.indexOf(i);
    }
}
