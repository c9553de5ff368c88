/*
 * Loads the "server_list" bundle once, when the class loads, into ADDRESS. It maps each
 * environment name to the set of IP range strings listed for it, and EnvironmentAddress scans
 * these to recognise the local server.
 */
package com.velratro.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public class ServerAddressing {

    public static final String SERVER_LIST="server_list";
    public static Map<String,Set<String>> ADDRESS =new HashMap<>();

    static{
        // Each bundle entry maps an environment name to a comma-separated list of IP ranges
        ResourceBundle resource = ResourceBundle.getBundle(SERVER_LIST);
        for (String k:resource.keySet()){
            String values=resource.getString(k);
            Set<String> serverIps=ADDRESS.get(k);
            if(serverIps==null){
                serverIps=new HashSet<>();
            }
            if(values!=null && !"".equals(values)){
                // Pieces are not trimmed, so "a, b" stores " b" with its space. Empty pieces from
                // ",," are skipped, and an empty value still stores an empty set.
                if(values.indexOf(",")>-1){
                    String [] ips=values.split(",");
                    for(String s:ips){
                        if(s!=null && !"".equals(s)){
                            serverIps.add(s);
                        }
                    }
                }else{
                    serverIps.add(values);
                }
            }
            ADDRESS.put(k,serverIps);
        }
    }

}
