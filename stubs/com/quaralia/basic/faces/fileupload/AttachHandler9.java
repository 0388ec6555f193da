// Stand-in for the framework's AttachHandler9: what an upload does around storing each file.
package com.quaralia.basic.faces.fileupload;

import java.io.Serializable;

public abstract class AttachHandler9 implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** False keeps the file out of the database. */
    public abstract boolean beforeSaveAttachToDB(AttachStorage attach);

    /** Called with the stored attachment's details once it is saved. */
    public abstract void afterSaveAttachToDB(Object attach);
}
