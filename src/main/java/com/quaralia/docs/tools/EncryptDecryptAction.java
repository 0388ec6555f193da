/*
 * Request-scoped controller that exposes encryption helpers to a page. Each method obtains a
 * DataEncryptionUtil instance, runs one operation on the given text and returns the result as a
 * callback parameter: "jiegxh" for decryption and "addc" for both encryption methods.
 */
package com.quaralia.docs.tools;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.security.DataEncryptionUtil;
import com.quaralia.core.utils.string.StringUtil;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("encryptdecryptaction")
@Scope("request")
public class EncryptDecryptAction extends BaseController {

    @Override
    public void pageLoad() {

    }

    /**
     * Uses the instance from the no-argument getInstanceReversible, with false passed as the
     * second decryption argument.
     */
    public void decryptgxh(String miwengxh, String privatekey) {
        DataEncryptionUtil impl = DataEncryptionUtil.getInstanceReversible();
        String decryptTextgxh = impl.decryption(miwengxh, false);
        addCallbackParam("jiegxh", decryptTextgxh);
    }
    
    
    public void encryptsm2(String mingweng, String privatekeyadd) {
        // Blank key text is turned into null, so getInstanceReversible never receives an empty key
        // string.
        if (StringUtil.isBlank(privatekeyadd)) {
            privatekeyadd = null;
        }
        // Requests the "SM2" algorithm, with null as the second argument and the optional key,
        // possibly null, as the third.
        DataEncryptionUtil impl = DataEncryptionUtil.getInstanceReversible("SM2", null, privatekeyadd);
        String encryptTextgxh = impl.encryption(mingweng, null, true);
        addCallbackParam("addc", encryptTextgxh);
    }
    
    /**
     * Same steps as encryptsm2 but with "SM4". The result also goes out under "addc", so the page
     * can tell the two results apart only by which method it called.
     */
    public void encryptsm4(String mingweng, String privatekeyadd) {
        if (StringUtil.isBlank(privatekeyadd)) {
            privatekeyadd = null;
        }
        DataEncryptionUtil impl = DataEncryptionUtil.getInstanceReversible("SM4", null, privatekeyadd);
        String encryptTextgxh = impl.encryption(mingweng, null, true);
        addCallbackParam("addc", encryptTextgxh);
    }
}
