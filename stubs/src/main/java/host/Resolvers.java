/*
 * Part of the AEM stand-in: Sling's ResourceResolverFactory. Its administrative resolver works on a JCR
 * session and adapts to Session, AssetManager (DAM, only createAsset) and PageManager (host.Pages); resources are JCR nodes.
 */
package host;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.jackrabbit.commons.JcrUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.api.wrappers.ValueMapDecorator;

import com.day.cq.dam.api.AssetManager;
import com.day.cq.wcm.api.PageManager;

public final class Resolvers {

	private Resolvers() {
	}

	public static ResourceResolverFactory factory(Jcr jcr) {
		return Proxies.of(ResourceResolverFactory.class, (m, a) -> {
			switch (m) {
			case "getAdministrativeResourceResolver":
			case "getServiceResourceResolver":
			// The factory ignores every argument, such as the authentication map or the
			// sub-service name, and logs a fresh session in, whereas Sling authenticates or picks
			// the service user from those values.
			case "getResourceResolver":
				return resolver(jcr.login());
			default:
				throw Proxies.unsupported(ResourceResolverFactory.class, m);
			}
		});
	}

	public static ResourceResolver resolver(Session session) {
		Object[] self = new Object[1];
		ResourceResolver resolver = Proxies.of(ResourceResolver.class, (m, a) -> {
			switch (m) {
			case "adaptTo":
				if (a[0] == Session.class) return session;
				if (a[0] == AssetManager.class) return assetManager(session);
				if (a[0] == PageManager.class) return Pages.manager((ResourceResolver) self[0], session);
				return null;
			case "getResource": {
				// Only the last argument is read, so getResource(base, path) with a relative path
				// is looked up under /apps and then /libs, not under base as Sling does.
				String path = (String) a[a.length - 1];
				if (path.startsWith("/")) return resource((ResourceResolver) self[0], session, path);
				Resource found = resource((ResourceResolver) self[0], session, "/apps/" + path);
				return found != null ? found : resource((ResourceResolver) self[0], session, "/libs/" + path);
			}
			case "isLive":
				return session.isLive();
			case "close":
				if (session.isLive()) session.logout();
				return null;
			case "getUserID":
				return session.getUserID();
			default:
				throw Proxies.unsupported(ResourceResolver.class, m);
			}
		});
		self[0] = resolver;
		return resolver;
	}

	/** DAM: createAsset makes a dam:Asset node with its original rendition from the stream */
	static AssetManager assetManager(Session session) {
		return Proxies.of(AssetManager.class, (m, a) -> {
			if (!m.equals("createAsset")) throw Proxies.unsupported(AssetManager.class, m);
			String path = (String) a[0];
			Node asset = JcrUtils.getOrCreateByPath(path, "sling:OrderedFolder", "dam:Asset", session, false);
			Node content = asset.hasNode("jcr:content") ? asset.getNode("jcr:content") : asset.addNode("jcr:content", "dam:AssetContent");
			Node renditions = content.hasNode("renditions") ? content.getNode("renditions") : content.addNode("renditions", "nt:folder");
			Node original = renditions.hasNode("original") ? renditions.getNode("original") : renditions.addNode("original", "nt:file");
			Node data = original.hasNode("jcr:content") ? original.getNode("jcr:content") : original.addNode("jcr:content", "nt:resource");
			data.setProperty("jcr:data", session.getValueFactory().createBinary((InputStream) a[1]));
			data.setProperty("jcr:mimeType", a[2] == null ? "application/octet-stream" : (String) a[2]);
			content.setProperty("jcr:lastModified", Calendar.getInstance());
			if ((Boolean) a[3]) session.save();
			// Returns null, whereas AssetManager.createAsset in AEM returns the Asset it created.
			return null;
		});
	}

	/** a JCR node seen as a Sling resource, or null */
	public static Resource resource(ResourceResolver resolver, Session session, String path) throws RepositoryException {
		if (path == null || !session.nodeExists(path)) return null;
		Node node = session.getNode(path);
		return Proxies.of(Resource.class, (m, a) -> {
			switch (m) {
			case "getPath": return node.getPath();
			case "getName": return node.getName();
			case "getResourceType": return node.hasProperty("sling:resourceType") ? node.getProperty("sling:resourceType").getString() : node.getPrimaryNodeType().getName();
			case "getResourceResolver": return resolver;
			case "getParent": return node.getDepth() == 0 ? null : resource(resolver, session, node.getParent().getPath());
			case "getChild": return resource(resolver, session, node.getPath() + "/" + a[0]);
			case "listChildren":
			case "getChildren": {
				java.util.List<Resource> children = new java.util.ArrayList<Resource>();
				for (javax.jcr.NodeIterator it = node.getNodes(); it.hasNext();) children.add(resource(resolver, session, it.nextNode().getPath()));
				return m.equals("listChildren") ? children.iterator() : children;
			}
			case "getValueMap": return valueMap(node);
			case "adaptTo":
				if (a[0] == Node.class) return node;
				if (a[0] == ValueMap.class || a[0] == Map.class) return valueMap(node);
				return null;
			default: throw Proxies.unsupported(Resource.class, m);
			}
		});
	}

	/** the resource of a request: the JCR node of its path (less selectors and extension), or a synthetic one */
	public static Resource requestResource(ResourceResolver resolver, Session session, String uri) throws RepositoryException {
		int dot = uri.indexOf('.', uri.lastIndexOf('/'));
		String path = dot < 0 ? uri : uri.substring(0, dot);
		Resource resource = resource(resolver, session, path);
		if (resource != null) return resource;
		return Proxies.of(Resource.class, (m, a) -> {
			switch (m) {
			case "getPath": return path;
			case "getName": return path.substring(path.lastIndexOf('/') + 1);
			case "getResourceType": return "sling:nonexisting";
			case "getResourceResolver": return resolver;
			case "getValueMap": return new ValueMapDecorator(new HashMap<String, Object>());
			case "adaptTo": return null;
			default: throw Proxies.unsupported(Resource.class, m);
			}
		});
	}

	static ValueMap valueMap(Node node) throws RepositoryException {
		Map<String, Object> map = new HashMap<String, Object>();
		for (PropertyIterator it = node.getProperties(); it.hasNext();) {
			javax.jcr.Property p = it.nextProperty();
			if (!p.isMultiple()) {
				// Single-valued properties are kept as strings and multi-valued ones as String
				// arrays, whereas Sling's JCR value map holds typed values such as Long or
				// Calendar.
				map.put(p.getName(), p.getString());
				continue;
			}
			String[] values = new String[p.getValues().length];
			for (int i = 0; i < values.length; i++) values[i] = p.getValues()[i].getString();
			map.put(p.getName(), values);
		}
		// as a JCR resource's ValueMap, it also answers a property as javax.jcr.Property
		return new ValueMapDecorator(map) {
			@Override
			public <T> T get(String name, Class<T> type) {
				if (type != javax.jcr.Property.class) return super.get(name, type);
				try {
					return node.hasProperty(name) ? type.cast(node.getProperty(name)) : null;
				} catch (RepositoryException e) {
					return null;
				}
			}
		};
	}
}
