/*
 * Holds one string for a button-edit control and defaults it to "buttonedit" when unset. save
 * echoes the string back as "msg", and two @ExtValue getters expose fixed strings.
 */
package com.quaralia.docs.buttonedit;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.ExtValue;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("buttoneditaction")
@Scope("request")
public class ButtonEditAction extends BaseController implements Serializable
{
    private static final long serialVersionUID = 5847201884849395421L;
    private String value;

    public ButtonEditAction()
    {
    }

    public void pageLoad()
    {
    }

    public String getValue()
    {
        // A null value is replaced and stored, so later reads and save see "buttonedit".
        if (value == null)
        {
            value = "buttonedit";
        }

        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @ExtValue
    public String getButtonText()
    {
        return "text=555";
    }

    @ExtValue
    public String getButtonValue()
    {
        return "value =123";
    }

    public void save()
    {
        // Sends the field rather than the getter, so if value is still null here, null is sent.
        addCallbackParam("msg", value);
    }
}
