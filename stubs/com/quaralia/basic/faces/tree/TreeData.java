// Stand-in for the framework's TreeData: what a tree node stands for.
package com.quaralia.basic.faces.tree;

public class TreeData
{
    private String objectGuid;

    public TreeData(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    public String getObjectGuid() {
        return objectGuid;
    }
}
