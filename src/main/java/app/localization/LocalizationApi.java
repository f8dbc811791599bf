package app.localization;

import Q8.d_2;

import U8.f_2;
import U8.j_2;
import U8.o_2;
import U8.u_2;
import U8.y_2;

import java.util.Map;

import w8.E_2;

public interface LocalizationApi {

    /**
     * Must match the path built by getLocalizationPath in LanguageUpdater.
     */
    @o_2("Controllers/mobilev2/get/localization")
    d_2<E_2> postLocalization(@j_2 Map<String, String> headerParams, @u_2 Map<String, String> queryParams);


    @f_2
    d_2<E_2> getFile(@y_2 String fileUrl);

}
