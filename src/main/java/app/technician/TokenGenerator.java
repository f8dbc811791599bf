package app.technician;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

/**
 * Builds a compact HS256-signed JWT whose claims hold the given username, first and last name,
 * groups and country. It is signed with the bytes of a fixed key string.
 */
public class TokenGenerator {

    /**
     * rolesFlag is stored under the claim name "groups". No expiry or subject claim is set.
     */
    public static String createToken(String username, String rolesFlag, String country, String first_name, String last_name){
        String key = "YOUR_JWT_SIGNING_KEY";
        String jwt = Jwts.builder()
                .claim("username", username)
                .claim("firstName", first_name)
                .claim("lastName", last_name)
                .claim("groups", rolesFlag)
                .claim("country", country)
                .signWith(SignatureAlgorithm.HS256, key.getBytes())
                .compact();

        return jwt;
    }
}
