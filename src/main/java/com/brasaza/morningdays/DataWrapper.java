/*
 * Wraps a list of AppCategoryPOJO in a Serializable holder, storing and returning the given list
 * itself without copying it.
 */
package com.brasaza.morningdays;

import java.io.Serializable;
import java.util.ArrayList;

public class DataWrapper implements Serializable {

    private ArrayList<AppCategoryPOJO> appCategoryPOJOs;

    public DataWrapper(ArrayList<AppCategoryPOJO> data) {
        this.appCategoryPOJOs = data;
    }

    public ArrayList<AppCategoryPOJO> getAppCategoryPOJOs() {
        return appCategoryPOJOs;
    }
}
