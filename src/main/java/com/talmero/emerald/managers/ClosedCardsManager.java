/*
 * Keeps one shared list of department IDs whose cards are marked closed. Adding appends even if
 * the ID is already present, removing deletes every copy of an ID, and reset empties the list.
 * isCardClose searches the list, and the two count methods read its size, so a duplicated ID is
 * counted once per copy.
 */
package com.talmero.emerald.managers;

import java.util.ArrayList;
import java.util.List;

public class ClosedCardsManager {

    private static ClosedCardsManager ourInstance;
    private List<Integer> mListDepartmentId = new ArrayList<>();

    public static ClosedCardsManager getInstance() {
        if( ourInstance == null )
            ourInstance = new ClosedCardsManager();

        return ourInstance;
    }

    public void addDepartmentCardClose( int departmentId ){
        mListDepartmentId.add( Integer.valueOf( departmentId ) );
    }

    public void removeDepartmentCardClose( int departmentId ){
        for( int i = 0; i < mListDepartmentId.size(); i++){
            // The i-- after a removal keeps the index on the element that shifted into the removed
            // slot; for [3, 3, 5], removing 3 deletes both copies and leaves [5].
            if( mListDepartmentId.get(i) == departmentId )
                mListDepartmentId.remove( i-- );
        }
    }

    public void resetCloseAllCard(){
        mListDepartmentId.clear();
    }

    private ClosedCardsManager() {
    }

    public boolean isCardClose( int departmentId ){
        for( int closeDepartmentId: mListDepartmentId ){
            if( departmentId == closeDepartmentId )
                return true;
        }
        return false;
    }

    public boolean allTheCardsAreClose(){
        return mListDepartmentId.size() == 0;
    }

    public int getNumberOfOpenCards(){
        return  mListDepartmentId.size();
    }

}
