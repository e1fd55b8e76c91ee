/*
 * Imports image files from dated zip bundles into the DAM and activates them through replication.
 * myMoviesIntegrator opens an administrative resolver and caches its session and AssetManager in
 * fields, loads the application properties, and optionally downloads new zips over FTP. It then
 * handles one zip per loop pass, picking the oldest timestamped name: unzip, optional archive
 * copy, moving images into a staging tree (processFile), and mirroring that tree into the DAM
 * (copyDirectory). Afterwards it deletes the zip and the staging directories, logs a timing
 * report, saves and logs out. copyDirectory depends on the session, asset manager and counters
 * that myMoviesIntegrator sets first.
 */
package com.sky.shaker.cinema.mmi.service;

import com.day.cq.commons.jcr.JcrUtil;
import com.day.cq.dam.api.AssetManager;
import com.day.cq.replication.ReplicationActionType;
import com.day.cq.replication.ReplicationException;
import com.day.cq.replication.Replicator;
import com.sky.shaker.cinema.mmi.exception.PropertiesException;
import com.sky.shaker.cinema.mmi.utils.FTPHandler;
import com.sky.shaker.cinema.mmi.utils.JCopy;
import com.sky.shaker.cinema.mmi.utils.StartupApplication;
import com.sky.shaker.cinema.mmi.utils.UtilsStatic;
import com.sky.shaker.cinema.mmi.utils.UtilsStats;
import com.sky.shaker.cinema.mmi.utils.ZIPHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.TimeZone;

import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.sling.api.resource.LoginException;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.apache.sling.jcr.api.SlingRepository;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MyMoviesIntegration
 * 
 */
public class MMI implements MMIService {

    protected Logger logger = LoggerFactory.getLogger(MMI.class);

    /**
     * Configuration must be read here before myMoviesIntegrator runs, because every filesystem
     * path it builds uses these fields.
     */
    protected void activate(ComponentContext componentContext) { 
        configure(componentContext.getProperties());
    }

    @SuppressWarnings("unchecked")
    protected void configure(Dictionary<?, ?> properties) {
        // Missing path properties default to null, and FTP download defaults to off.
        applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
        applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
        ftpDownloadActive = OsgiUtil.toBoolean(properties.get("ftp.download.active"), false);

    }

    /**
     * Read once when the object is created; it is the leading part of every filesystem path, and
     * paths are joined by plain concatenation, so any separators must already be in the property
     * values.
     */
    protected String confPath = System.getProperty("cq.home.conf");

    /**
     * Specifico il path relativo dove andare a prendere il file dei properties Specifico la concatenazione del nome del
     * file in base all'ambiente.
     */
    protected String applicationPath;
    protected String applicationProperties;

    /**
     * Unboxed in the download check, so configure must have run before that check.
     */
    protected Boolean ftpDownloadActive;

    /**
     * counter counts items visited since the last session save and drives the 1000-item batch
     * save; totalcounter numbers items in debug logs; folder and asset count created DAM nodes.
     * All four are reset for each zip.
     */
    private int counter, totalcounter, folder, asset;

    /**
     * Set and cleared by the bind/unbind methods at the end of the class.
     */
    private ResourceResolverFactory resolverFactory = null;
    private ResourceResolver resourceResolver;

    private SlingRepository repository;
    private Session session;

    private AssetManager assetManager;

    private Replicator replicator;

    /**
     * {@inheritDoc}
     */
    @Override
    public void myMoviesIntegrator() {

        /*
         * Admin Resolver per trattare le risorse del DAM
         */
        try {
            // A login failure is only logged here; the code below still uses resourceResolver.
            resourceResolver = resolverFactory.getAdministrativeResourceResolver(null);
        } catch (LoginException e) {
            e.printStackTrace();
            logger.error("MMI resourceResolver ...");
        }
        // Kept in fields because copyDirectory, called later, uses them directly.
        session = (Session) resourceResolver.adaptTo(Session.class);

        assetManager = resourceResolver.adaptTo(AssetManager.class);

        try {
            StartupApplication sa = new StartupApplication();
            // The properties file path is confPath + applicationPath + applicationProperties.
            sa.setPropertiesFile(confPath + applicationPath + applicationProperties);

            sa.initAll();

            logger.debug("Started");

            // Creating and activating the DAM root before any asset means replicated assets always
            // have their parent folder published.
            if (!session.nodeExists(UtilsStatic.getProp("dam.img.dir"))) {
                JcrUtil.createPath(UtilsStatic.getProp("dam.img.dir"), "sling:OrderedFolder", session);
                replicator.replicate(session, ReplicationActionType.ACTIVATE, UtilsStatic.getProp("dam.img.dir"));
                logger.debug("MMI DAM folder ... created");
            }

            // Marks the start of the whole run, so the overall DELTA in the report includes the
            // download time.
            Date startDownload = new Date();
            if (ftpDownloadActive) {
                logger.debug("Download zip via ftp...");
                FTPHandler ftp = new FTPHandler();
                ftp.getMyMovieZips(confPath + applicationPath);
            }
            Date stopDownload = new Date();

            File oldestFile = null;

            logger.debug("Start loop...");

            ArrayList<Date> listOfTimes = new ArrayList<Date>();
            // Zip names must start, before their first dot, with a timestamp in this pattern;
            // names that fail to parse are logged and ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
            do {
                // Ogni nuovo giro è un nuovo ZIP da elaborare
                ZIPHandler zip = new ZIPHandler();

                // Reset on each pass so that a pass finding no parseable zip ends the do-while.
                oldestFile = null;

                File downlaodedZip = new File(confPath + applicationPath + UtilsStatic.getProp("path.downloaded.zip"));
                File[] files = downlaodedZip.listFiles();
                if (files != null && files.length > 0) {
                    logger.debug(MessageFormat.format("downlaodedZip object: {0}", files.length));

                    // Starting from the current time means only zips dated earlier than now can be
                    // selected; among them, the earliest wins.
                    Date oldestDate = new Date();
                    for (int i = 0; i < files.length; i++) {
                        logger.debug(MessageFormat.format("file name: {0}", files[i].getName()));

                        // Matches ".zip" anywhere in the name, not only as the suffix.
                        if (files[i].getName().contains(".zip")) {

                            String dateString = files[i].getName().substring(0, files[i].getName().indexOf("."));

                            try {
                                Date date = sdf.parse(dateString);
                                if (date.before(oldestDate)) {
                                    oldestDate = date;
                                    oldestFile = files[i];
                                }

                            } catch (ParseException e) {
                                logger.error(MessageFormat.format("Problem to parse tha date: {0}", e.getMessage()));
                            }
                        }
                    }

                    logger.debug(MessageFormat.format("oldest-file name: {0}",
                            oldestFile != null ? oldestFile.getName() : null));

                    logger.debug("Extracting zip...");
                    // Each processed zip appends four timestamps to listOfTimes: before
                    // extraction, before storage, before the DAM copy and after it. The report
                    // reads them in groups of four.
                    listOfTimes.add(new Date());

                    if (oldestFile != null) {
                        // Dropping the last four characters removes ".zip", so "name.zip" unzips
                        // into a folder "name" under path.unzipped.zip.
                        String tempDir = oldestFile.getName().substring(0, oldestFile.getName().length() - 4);

                        zip.unzip(new File(confPath + applicationPath + UtilsStatic.getProp("path.downloaded.zip")
                                + oldestFile.getName()), new File(confPath + applicationPath
                                        + UtilsStatic.getProp("path.unzipped.zip") + tempDir));

                        logger.debug("Storage zip...");
                        listOfTimes.add(new Date());

                        // A failed archive copy is logged at debug level, and processing of the
                        // zip continues.
                        if (UtilsStatic.getBooleanProp("archive.zip.files")) {
                            logger.debug(MessageFormat.format("Archiving file {0}{1}", confPath + applicationPath
                                    + UtilsStatic.getProp("path.archive.zip"), oldestFile.getName()));

                            JCopy copier = new JCopy();
                            try {
                                StringBuilder sb =
                                        new StringBuilder(confPath + applicationPath
                                                + UtilsStatic.getProp("path.archive.zip"));
                                sb.append(oldestFile.getName());
                                copier.copyFile(oldestFile, new File(sb.toString()));
                            } catch (Exception e) {
                                logger.debug(MessageFormat.format("Error while archiving file {0}",
                                        oldestFile.getName()));
                            }
                        }
                    }

                    ArrayList<String> listOfImages = new ArrayList<String>();
                    // Walks everything under the unzipped root, not just this zip's folder, moving
                    // images into path.jpg.repository.
                    processFile(new File(confPath + applicationPath + UtilsStatic.getProp("path.unzipped.zip")),
                            listOfImages);

                    logger.debug("Copy images...");
                    listOfTimes.add(new Date());

                    // Counters are per zip, so the 1000-item save batch and the log numbering
                    // restart for each bundle.
                    counter = 0;
                    totalcounter = 0;
                    folder = 0;
                    asset = 0;
                    // Each top-level staging directory is mapped onto dam.img.dir itself, so its
                    // children become direct children of the DAM root. A failure in one directory
                    // is logged, and the next directory is still copied.
                    File[] dirs = new File(confPath + applicationPath + UtilsStatic.getProp("path.jpg.repository")).listFiles();
                    for (int i = 0; dirs != null && i < dirs.length; i++) {
                        try {
                            copyDirectory(new File(dirs[i].getAbsolutePath()), UtilsStatic.getProp("dam.img.dir"));
                        } catch (Exception e) {
                            logger.error(MessageFormat.format("Error while handling DAM images: {0}", e.getMessage()));
                        }
                    }

                    logger.debug("DAM transfer ended correctly");
                    listOfTimes.add(new Date());
                    
                    // The zip is removed only after its DAM transfer. If it cannot be deleted,
                    // clearing oldestFile ends the loop instead of selecting the same zip again.
                    if (oldestFile != null && !oldestFile.delete()) {
                        logger.error(MessageFormat.format("Unable to delete file {0}", oldestFile.getName()));
                        oldestFile = null;
                    }
                    // deleteDir empties these directories but keeps them, so the next pass starts
                    // with empty staging areas.
                    deleteDir(new File(confPath + applicationPath + UtilsStatic.getProp("path.unzipped.zip")));
                    deleteDir(new File(confPath + applicationPath + UtilsStatic.getProp("path.jpg.repository")));
                    
                    UtilsStats.resetCounters();
                }
            } while (oldestFile != null);
            
            logger.debug("Stop loop...");
            
            Date stop = new Date();

            // sdfrep2 shows a millisecond difference as a time of day. TimeZone.getTimeZone
            // returns GMT for IDs it does not recognise, and with a zero offset 3,725,000 ms
            // prints as 01:02:05; durations of 24 hours or more wrap around.
            SimpleDateFormat sdfrep = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            SimpleDateFormat sdfrep2 = new SimpleDateFormat("HH:mm:ss");
            sdfrep2.setTimeZone(TimeZone.getTimeZone("CEST"));
            logger.debug("######################################################################");
            logger.debug("#### REPORT # REPORT # REPORT # REPORT # REPORT # REPORT # REPORT ####");
            logger.debug("######################################################################");
            logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(startDownload)));
            logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(stop)));
            logger.debug(MessageFormat.format("#### DELTA: {0}", sdfrep2.format(new Date(stop.getTime()
                    - startDownload.getTime()))));

            logger.debug("######## DOWNLOAD ZIP:");
            logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(startDownload)));
            logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(stopDownload)));
            logger.debug(MessageFormat.format("#### DELTA: {0}", sdfrep2.format(new Date(stopDownload.getTime()
                    - startDownload.getTime()))));

            logger.debug("size: " + listOfTimes.size());
            // This local variable hides the field and numbers the report sections from 1. With 8
            // timestamps, i takes the values 0 and 4. Each step prints extraction (i to i+1),
            // storage (i+1 to i+2) and copy (i+2 to i+3), each only if enough entries exist.
            int counter = 1;
            for (int i = 0; i < listOfTimes.size(); i += 4) {
                if (listOfTimes.size() >= i + 2) {
                    logger.debug(MessageFormat.format("######## EXTRACT ZIP ({0}):", counter));
                    logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(listOfTimes.get(i))));
                    logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(listOfTimes.get(i + 1))));
                    logger.debug(MessageFormat.format("#### DELTA: {0}", sdfrep2.format(new Date(listOfTimes
                            .get(i + 1).getTime() - listOfTimes.get(i).getTime()))));
                }

                if (listOfTimes.size() >= i + 3) {
                    logger.debug(MessageFormat.format("######## STORAGE ZIP ({0}):", counter));
                    logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(listOfTimes.get(i + 1))));
                    logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(listOfTimes.get(i + 2))));
                    logger.debug(MessageFormat.format("#### DELTA: {0}", sdfrep2.format(new Date(listOfTimes
                            .get(i + 2).getTime() - listOfTimes.get(i + 1).getTime()))));
                }

                if (listOfTimes.size() >= i + 4) {
                    logger.debug(MessageFormat.format("######## COPY IMAGES ({0}):", counter));
                    logger.debug(MessageFormat.format("#### START: {0}", sdfrep.format(listOfTimes.get(i + 2))));
                    logger.debug(MessageFormat.format("#### STOP:  {0}", sdfrep.format(listOfTimes.get(i + 3))));
                    logger.debug(MessageFormat.format("#### DELTA: {0}", sdfrep2.format(new Date(listOfTimes
                            .get(i + 3).getTime() - listOfTimes.get(i + 2).getTime()))));
                }

                counter++;
            }

            // Persists whatever the 1000-item batches in copyDirectory did not save yet, then
            // releases the administrative session.
            session.save();

            session.logout();
            logger.debug("Session saved ... LOGOUT.");

            logger.debug("######################################################################");
            logger.debug("MMI - END!");

        } catch (ReplicationException e) {
            // Any of these checked exceptions ends the whole run with just a log entry, skipping
            // the report, the save and the logout.
            logger.error("MMI ReplicationException ..." + e.getMessage());
        } catch (RepositoryException e) {
            e.printStackTrace();
            logger.error("MMI RepositoryException ..." + e.getMessage());
        } catch (PropertiesException e) {
            e.printStackTrace();
            logger.error("MMI PropertiesException ..." + e.getMessage());
        }
    }

    /**
     * Recursively visits the unzipped tree. For an image, it takes the path relative to the
     * unzipped root, drops the first segment (the per-zip folder), recreates the rest under
     * path.jpg.repository and moves the file there. Example, with the unzipped path ending in a
     * separator: "name/a/img.jpg" gives pathToBuild "name/a/", then "/a/", so the file moves to
     * the repository path + "/a/img.jpg". Types are recognised by substring match, and other files
     * are only logged.
     */
    private void processFile(File currFile, ArrayList<String> images) throws PropertiesException {
        if (currFile.isDirectory()) {
            File[] curr_list = currFile.listFiles();
            for (int z = 0; z < curr_list.length; z++) {
                processFile(curr_list[z], images);
            }
        } else {
            String fileName = currFile.getName();
            if (fileName.contains("\\")) {
                fileName = fileName.substring(fileName.lastIndexOf("\\"), fileName.length());
            }
            if (fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf("/"), fileName.length());
            }

            if (fileName.contains(".jpg") || fileName.contains(".gif") || fileName.contains(".png")) {
                // The offset is the length of the configured prefix string, so it must match how
                // the path of currFile begins.
                String relPath =currFile.getPath().substring((confPath + applicationPath + UtilsStatic.getProp("path.unzipped.zip")).length());
                String pathToBuild = relPath.substring(0, relPath.length()-fileName.length());
                if(pathToBuild.indexOf("/")!=-1)
                    pathToBuild = pathToBuild.substring(pathToBuild.indexOf("/"));
                else
                    pathToBuild = pathToBuild.substring(pathToBuild.indexOf("\\"));
                    
                File dirToBuild = new File(confPath + applicationPath + UtilsStatic.getProp("path.jpg.repository") + pathToBuild);
                if(!dirToBuild.exists())
                    dirToBuild.mkdirs();
                currFile.renameTo(new File(confPath + applicationPath + UtilsStatic.getProp("path.jpg.repository") + pathToBuild + fileName));
                images.add(MessageFormat.format("{0}{1}/{2}", confPath + applicationPath + UtilsStatic.getProp("path.jpg.repository"), pathToBuild, fileName));
            } else  if (fileName.contains(".flv") || fileName.contains(".csv")) {                
                // video e csv vengono ignorati
            } else {
                logger.error(MessageFormat.format("File extension not expected: {0}", currFile));
            }
        }
    }

    /**
     * Removes contents depth-first so directories are empty before delete is called on them; the
     * given directory itself stays, and a missing or unreadable directory yields null and nothing
     * happens.
     */
    static void deleteDir(File directory) {
        File[] dirContent = directory.listFiles();
        for (int i = 0; dirContent != null && i < dirContent.length; i++) {
            if (dirContent[i].isDirectory()) {
                deleteDir(dirContent[i]);
            }
            dirContent[i].delete();
        }
    }

    /**
     * @param sourceLocation
     * @param targetLocation
     * @throws IOException
     * @throws PathNotFoundException
     * @throws RepositoryException
     * @throws ReplicationException
     */
    public void copyDirectory(File sourceLocation, String targetLocation) throws IOException, PathNotFoundException,
            RepositoryException, ReplicationException {

        // Every visited file or directory counts. Saving every 1000 items bounds the unsaved
        // changes held by the session during large imports.
        counter++;
        totalcounter++;
        if (counter == 1000) {
            logger.trace("Contatore arrivato a 1000, salvataggio sessione in corso, attendere.");
            session.save();

            logger.trace("Sessione salvata, contatore azzerato.");
            counter = 0;
        }

        if (sourceLocation.isDirectory()) {
            // Only newly created folders are activated and counted; an existing node is reused and
            // its children are still copied into it.
            if (!session.nodeExists(targetLocation)) {
                JcrUtil.createPath(targetLocation, "sling:OrderedFolder", session);
                replicator.replicate(session, ReplicationActionType.ACTIVATE, targetLocation);
                folder++;
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                // The JCR target path is built from the parent path plus the file-system child
                // name, so the DAM tree mirrors the staging tree.
                copyDirectory(new File(sourceLocation, children[i]), targetLocation + "/" + children[i]);
                logger.debug("{} - {}", String.valueOf(totalcounter), sourceLocation.getAbsolutePath() + "\\"
                        + children[i]);
            }
        } else {

            // guessContentTypeFromStream needs a stream that supports mark/reset, which
            // BufferedInputStream provides. It may return null for unrecognised content.
            InputStream is = new BufferedInputStream(new FileInputStream(sourceLocation));
            String mimeType = URLConnection.guessContentTypeFromStream(is);
            // Existing assets are left untouched, so reprocessing the same images creates no
            // duplicates and replicates nothing again.
            if (!session.nodeExists(targetLocation)) {
                assetManager.createAsset(targetLocation, is, mimeType, false);
                replicator.replicate(session, ReplicationActionType.ACTIVATE, targetLocation);
                asset++;
            } else {
                logger.debug("Asset '{}' ignorato.", targetLocation);
            }
            is.close();

        }
    }

    /**
     * The setter stores the factory that myMoviesIntegrator uses to open its administrative
     * resolver.
     */
    protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
        this.resolverFactory = resolverFactory;
    }

    /**
     * Each unbind clears the field only when it holds that same instance, so a replacement bound
     * before the old one is unbound is kept.
     */
    protected void unbindResolverFactory(ResourceResolverFactory factory) {
        if (resolverFactory == factory) {
            resolverFactory = null;
        }
    }


    protected void bindRepository(SlingRepository repository) {
        this.repository = repository;
    }

    protected void unbindRepository(SlingRepository repository) {
        if (this.repository == repository) {
            this.repository = null;
        }
    }

    protected void bindReplicator(Replicator replicator) {
        this.replicator = replicator;
    }

    protected void unbindReplicator(Replicator replicator) {
        if (this.replicator == replicator) {
            this.replicator = null;
        }
    }

}
