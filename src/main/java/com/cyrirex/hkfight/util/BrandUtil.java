/*
 * Builds a fixed, in-memory list of BrandEntity entries. Each entry has the id 1, a name and a
 * single uppercase letter. The entries are in ascending order of that letter. Nothing is loaded
 * from outside, so the result is the same on every call.
 */
package com.cyrirex.hkfight.util;

import com.cyrirex.hkfight.bean.BrandEntity;

import java.util.ArrayList;
import java.util.List;

public class BrandUtil {
    /**
     * Creates a new ArrayList on each call, so a caller may change the returned list without
     * affecting other callers.
     */
    public static List<BrandEntity> getProvinceList() {
        List<BrandEntity> list = new ArrayList<>();
        // The third argument is the letter that each entry is ordered by. Because every id is 1,
        // the id does not tell entries apart.
        list.add(new BrandEntity(1, "阿迪达斯", "A"));
        list.add(new BrandEntity(1, "阿玛尼", "A"));
        list.add(new BrandEntity(1, "BSKJF", "B"));
        list.add(new BrandEntity(1, "百达分利", "B"));
        list.add(new BrandEntity(1, "Caigna", "C"));
        // From here to the end, each name is its letter itself, and several entries are exact
        // duplicates (nine under D).
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "D", "D"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "E", "E"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "F", "F"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "G", "G"));
        list.add(new BrandEntity(1, "H", "H"));
        list.add(new BrandEntity(1, "H", "H"));
        list.add(new BrandEntity(1, "H", "H"));
        list.add(new BrandEntity(1, "H", "H"));
        list.add(new BrandEntity(1, "H", "H"));
        list.add(new BrandEntity(1, "I", "I"));
        list.add(new BrandEntity(1, "J", "J"));
        list.add(new BrandEntity(1, "K", "K"));
        list.add(new BrandEntity(1, "K", "K"));
        list.add(new BrandEntity(1, "K", "K"));
        list.add(new BrandEntity(1, "L", "L"));
        list.add(new BrandEntity(1, "L", "L"));
        list.add(new BrandEntity(1, "L", "L"));
        list.add(new BrandEntity(1, "L", "L"));
        list.add(new BrandEntity(1, "M", "M"));
        list.add(new BrandEntity(1, "M", "M"));
        list.add(new BrandEntity(1, "M", "M"));
        list.add(new BrandEntity(1, "M", "M"));
        list.add(new BrandEntity(1, "N", "N"));
        list.add(new BrandEntity(1, "N", "N"));
        list.add(new BrandEntity(1, "N", "N"));
        list.add(new BrandEntity(1, "O", "O"));
        list.add(new BrandEntity(1, "P", "P"));
        list.add(new BrandEntity(1, "Q", "Q"));
        list.add(new BrandEntity(1, "R", "R"));
        list.add(new BrandEntity(1, "S", "S"));
        list.add(new BrandEntity(1, "T", "T"));
        list.add(new BrandEntity(1, "T", "T"));
        // There is no U entry, so the letters jump from T to V. The list holds 65 entries in
        // total.
        list.add(new BrandEntity(1, "V", "V"));
        list.add(new BrandEntity(1, "W", "W"));
        list.add(new BrandEntity(1, "X", "X"));
        list.add(new BrandEntity(1, "Y", "Y"));
        list.add(new BrandEntity(1, "Z", "Z"));
        return list;
    }
}
