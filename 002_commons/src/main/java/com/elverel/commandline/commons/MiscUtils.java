package com.elverel.commandline.commons;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryFlag;
import java.nio.file.attribute.AclEntryPermission;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Miscellaneous utility methods needed throughout the Tableau command-line projects.
 */
public abstract class MiscUtils {
    /**
     * Builds an ACL file attribute that grants all permissions only to the given principal,
     * inherited by files.
     * @param userPrincipal Principal to grant access to.
     * @return ACL file attribute.
     */
    public static FileAttribute<List<AclEntry>> createWindowsRestrictedAccessAttr(final UserPrincipal userPrincipal) throws IOException {
        // The list holds one ALLOW entry, so only userPrincipal gets access from it. The name
        // "acl:acl" requires a file system with the ACL attribute view; otherwise, file creation
        // rejects the attribute.
        return new FileAttribute<List<AclEntry>>(){
            @Override
            public List<AclEntry> value() {
                AclEntry.Builder builder = AclEntry.newBuilder();
                builder.setPrincipal(userPrincipal);
                builder.setType(AclEntryType.ALLOW);
                // Only FILE_INHERIT is set, so files created in a directory carrying this entry
                // inherit it, but subdirectories do not.
                builder.setFlags(AclEntryFlag.FILE_INHERIT);
                builder.setPermissions(EnumSet.allOf(AclEntryPermission.class));
                return Arrays.asList(builder.build());
            }

            @Override
            public String name() {
                return "acl:acl"; //$NON-NLS-1$
            }

        };
    }

    /**
     * Return the default file system's UserPrincipal for a given username.
     * @param username Username to look up.
     * @return UserPrincipal for the given username.
     */
    public static UserPrincipal lookupUserPrincipal(String username) {
        FileSystem fileSystem = FileSystems.getDefault();
        UserPrincipalLookupService userPrincipalLookupService = fileSystem.getUserPrincipalLookupService();
        UserPrincipal userPrincipal;
        try {
            userPrincipal = userPrincipalLookupService.lookupPrincipalByName(username);
        } catch (IOException exc) {
            // UserPrincipalNotFoundException is an IOException, so an unknown username also ends
            // up here as an unchecked RuntimeException.
            throw new RuntimeException(exc);
        }
        return userPrincipal;
    }

}
