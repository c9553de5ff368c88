/*
 * Works out once, when the class loads, which deployment environment this server runs in, and
 * holds that environment's settings. The static block matches the local IP against the ranges in
 * ServerAddressing, falls back to the name in the "environment" bundle, then copies every entry of
 * the bundle named after that environment into a shared map that getConfig reads.
 */
package com.velratro.config;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnvironmentAddress {

    private static final Logger logger= LogManager.getLogger(EnvironmentAddress.class);

    public static final String VELRATRO_REDIS="velratro_redis";
    public static final String VELRATRO_ADMIN="velratro_admin";
    public static final String VELRATRO_FACE="velratro_face";

    /**
     * Only the static block fills this map. The "environment" entry is put first, so a key with
     * that name in the environment's bundle replaces it.
     */
    private static Map<String,String> address=new HashMap<>();
    public static String environment;


    static{
        // Pick the environment whose configured IP ranges contain this server's IP
        try {
            String ip =IPUtils.getIP();
            logger.info("local server ip:{}",ip);
            Map<String, Set<String>> map = ServerAddressing.ADDRESS;
            // The keys come from a HashMap, so if the IP falls in the ranges of several
            // environments, the one chosen depends on the map's iteration order.
            outer:for (String key:map.keySet()){
                Set<String> ips=map.get(key);
                for (String ipSection:ips){
                    Boolean matched=IPUtils.ipExistsInRange(ip,ipSection);
                    if(matched){
                        environment=key;
                        break outer;
                    }
                }
            }
        }catch (Exception e){
            // If matching fails, environment may still be null, and the bundle fallback below then
            // picks the environment.
            logger.warn("server ip match fail",e);
        }
        logger.info("auto environment:{}",environment);
        // Fall back to the environment named in the "environment" bundle
        if(environment==null){
            environment=ResourceBundle.getBundle("environment").getString("environment");
        }
        logger.info("last environment:{}",environment);
        ResourceBundle resource = ResourceBundle.getBundle(environment);
        address.put("environment",environment);
        for (String k:resource.keySet()){
            address.put(k,resource.getString(k));
        }

    }

    /**
     * Returns null for any key that is neither "environment" nor present in the chosen bundle.
     */
    public static String getConfig(String key){
        if(logger.isDebugEnabled()){
            logger.debug("get key:{}",address.get(key));
        }
        return address.get(key);
    }
}
