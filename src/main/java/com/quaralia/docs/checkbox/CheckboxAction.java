/*
 * Exposes one Boolean, starting as true, through a getter and setter for a checkbox; pageLoad does
 * nothing.
 */
package com.quaralia.docs.checkbox;

import com.quaralia.basic.controller.BaseController;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("checkboxaction")
@Scope("request")
public class CheckboxAction extends BaseController
{

    /**
     * This is a boxed Boolean, so calling the setter with null stores null.
     */
    public Boolean bool = true;

    public void pageLoad()
    {

    }

    public Boolean getBool()
    {
        return bool;
    }

    public void setBool(Boolean bool)
    {
        this.bool = bool;
    }

}
