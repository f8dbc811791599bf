package app.technician;

import t7.f_2;
import t7.g_2;

public class TokenGenerator {

    public static String createToken(String username, String rolesFlag, String country, String first_name, String last_name){
        String key = "YOUR_JWT_SIGNING_KEY";
        String jwt = f_2.a()
                .a("username", username)
                .a("firstName", first_name)
                .a("lastName", last_name)
                .a("groups", rolesFlag)
                .a("country", country)
                .b(g_2.HS256, key.getBytes())
                .c();

        return jwt;
    }
}
